package com.torvivex.service.applicationinteractionservice;

import java.io.Serializable;
import java.util.List;

/**
 * This is the abstract superclass of node classes such as ApplicationProfile.
 * <p>This class provides the user-friendly name of the node and
 *    a reference to its parent. The parent reference is null until it is
 *    set through the setParent() method.</p>
 */
 
public abstract class AbstractNode implements Serializable {
    
    private String name;
    private AbstractNode parent = null;
    
    public String getName(){
        return name;
    }
    
    public AbstractNode getParent(){
        return parent;
    }
    
    /**
     * Leaf default: returns null, not an empty node, so callers must check for null.
     */
    public AbstractNode getChild( AbstractNode theChild )
    {
        return null;
    } 
    
    protected void setName(String name){
        this.name = name;
    }
    
    protected void setParent( AbstractNode parentNode ) {
        parent = parentNode;
    }
    
    // Subclasses must implement equals().
    public abstract boolean equals( Object obj );
    
    /**
     * Leaf default: returns null rather than an empty list.
     */
    public List getChildren()
    {
        return null;
    }
    
    private static final long serialVersionUID = 4389857845492980224L;

}
