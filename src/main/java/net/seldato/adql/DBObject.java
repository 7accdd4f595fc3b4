package net.seldato.adql;

import java.util.Vector;

/**
* DBObject name of catalog.table.column or catalog.'table'.'column' 
* 
 */

public class DBObject extends SelectItem  implements net.seldato.adql.SubExpression {

    ADQLToken first;
    Vector secondlist = null;
    Vector thirdlist = null;

    public DBObject(){
        type = tp_dbobject;
    }

    public ADQLToken getFirst(){
        return first;
    }

    public ADQLToken getSecond(int i){
        if(secondlist != null)
            return (ADQLToken)secondlist.get(i); 
        else
            return null;
    }

    public void addFirst(ADQLToken id){
        first = id;        
	// Quoted identifier tokens are wrapped in single quotes in the ADQL text.
	if(first.type == tp_quoteidentifier){//if the 1st catlog is a string , two single quotes should be added manually
	    adqlString = "'"+first.getADQLString()+"'";
	} else {
	    adqlString = first.getADQLString();
	}
	
    }
    public void addSecond(ADQLToken id){
	if(secondlist == null)
	    secondlist = new Vector();
	secondlist.add(id);
	// The ADQL text is rebuilt over the whole list on every add, so for non-quoted names earlier
	// parts get appended again each time.
	for(int i = 0; i < secondlist.size(); i++){
	    ADQLToken sec = (ADQLToken)secondlist.get(i);
	    if(first.type == tp_quoteidentifier){//! if the 1st catlog is a string , two single quotes should be added manually
		adqlString = "."+"'"+ sec.getADQLString()+"'";
	    } else {
		adqlString += "."+sec.getADQLString();
	    }
	}
    }

    /**
     * "t.ra" renamed to "x" becomes first "x" and second "ra_t". This needs a second part, or it
     * throws.
     */
    public void rename(String up){
        ADQLToken tkn = new ADQLToken();
        tkn.adqlString = up;
        Identifier id = new Identifier();
        id.setValue(((ADQLToken)secondlist.get(0)).getADQLString()+"_"+ first.getADQLString());
        secondlist.set(0, id);
        first = tkn;
    }

    /**
     * Only the first two parts are written out. Any further entries in secondlist are left out.
     */
    public String getADQLString(){
	String ret = "";
	ret += first.getValue().toString();
	if(secondlist != null && secondlist.size() > 0){
	    ret += "."+((ADQLToken)secondlist.get(0)).getValue().toString();
	}
	return ret;
    }

    public Object getValue(){
	return getADQLString();
    }

    public static void main(String args[]){

    }
}
