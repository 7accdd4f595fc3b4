/*
 * Checked exception with only inherited members and an empty main.
 */
package org.mitano.vo.das.exceptions;

public class JoinedTableMoreThanOneErrorException extends Exception {
    
    public static void main(String[] args) {

    }

}
