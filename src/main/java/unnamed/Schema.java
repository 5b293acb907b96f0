/*
 * Describes a serialized type: its kind, serial name, nullability and inline flag, plus
 * per-element names, schemas, annotations and optional flags by index.
 */
package unnamed;

import java.util.List;

public interface Schema
{
    List getAnnotations();
    
    List getElementAnnotations(int i);
    
    int getElementCount();
    
    String getElementName(int i);
    
    Schema getElementSchema(int i);
    
    int getIndexOf(String string);
    
    SchemaKind getKind();
    
    String getSerialName();
    
    boolean isElementOptional(int i);
    
    boolean isInline();
    
    boolean isNullable();
}
