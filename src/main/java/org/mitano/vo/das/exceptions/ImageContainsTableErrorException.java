/*
 * Plain checked exception subclass; the main method is empty.
 */
package org.mitano.vo.das.exceptions;

public class ImageContainsTableErrorException extends Exception {
    
    public static void main(String[] args) {

    }

}
