/*
 * Holds one record as a plain mutable value object of twenty private fields, each read and written
 * only through its own getter and setter, with no constructor logic, validation or derived values.
 * Callers fill an instance field by field and read it back, and nothing ties one field to another,
 * so ParentID is never checked against any ID and the ten ExtendField slots come back exactly as
 * passed.
 */
package com.fenvivex.hurong.bean;

public class AssetsInfo {

    /**
     * Primitive int, so an instance whose setID was never called reports 0 rather than null, and
     * callers cannot tell an unset ID from a real 0.
     */
    private int ID;
    private String Name;
    /**
     * Typed Object here, while the same-named field in DictionaryInfo is a String; whatever object
     * a caller stores comes back unchanged, so readers must check or cast its type themselves.
     */
    private Object Code;
    private String Value;
    /**
     * Kept as a String although ID is an int, so relating the two means converting one side, for
     * example comparing String.valueOf(getID()) with getParentID().
     */
    private String ParentID;
    private Object PathIndex;
    private Object IsSystem;
    private Object IsDirectory;
    /**
     * A String, so ordering records by it compares text: "10" sorts before "9" unless the caller
     * parses the values first.
     */
    private String Sequence;
    /**
     * ExtendField0 through ExtendField9 are ten untyped slots; each is null until set and can hold
     * any object, even a different type on each instance.
     */
    private Object ExtendField0;
    private Object ExtendField1;
    private Object ExtendField2;
    private Object ExtendField3;
    private Object ExtendField4;
    private Object ExtendField5;
    private Object ExtendField6;
    private Object ExtendField7;
    private Object ExtendField8;
    private Object ExtendField9;
    private Object IsDelete;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public Object getCode() {
        return Code;
    }

    public void setCode(Object Code) {
        this.Code = Code;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String Value) {
        this.Value = Value;
    }

    public String getParentID() {
        return ParentID;
    }

    public void setParentID(String ParentID) {
        this.ParentID = ParentID;
    }

    public Object getPathIndex() {
        return PathIndex;
    }

    public void setPathIndex(Object PathIndex) {
        this.PathIndex = PathIndex;
    }

    public Object getIsSystem() {
        return IsSystem;
    }

    public void setIsSystem(Object IsSystem) {
        this.IsSystem = IsSystem;
    }

    public Object getIsDirectory() {
        return IsDirectory;
    }

    public void setIsDirectory(Object IsDirectory) {
        this.IsDirectory = IsDirectory;
    }

    public String getSequence() {
        return Sequence;
    }

    public void setSequence(String Sequence) {
        this.Sequence = Sequence;
    }

    public Object getExtendField0() {
        return ExtendField0;
    }

    public void setExtendField0(Object ExtendField0) {
        this.ExtendField0 = ExtendField0;
    }

    public Object getExtendField1() {
        return ExtendField1;
    }

    public void setExtendField1(Object ExtendField1) {
        this.ExtendField1 = ExtendField1;
    }

    public Object getExtendField2() {
        return ExtendField2;
    }

    public void setExtendField2(Object ExtendField2) {
        this.ExtendField2 = ExtendField2;
    }

    public Object getExtendField3() {
        return ExtendField3;
    }

    public void setExtendField3(Object ExtendField3) {
        this.ExtendField3 = ExtendField3;
    }

    public Object getExtendField4() {
        return ExtendField4;
    }

    public void setExtendField4(Object ExtendField4) {
        this.ExtendField4 = ExtendField4;
    }

    public Object getExtendField5() {
        return ExtendField5;
    }

    public void setExtendField5(Object ExtendField5) {
        this.ExtendField5 = ExtendField5;
    }

    public Object getExtendField6() {
        return ExtendField6;
    }

    public void setExtendField6(Object ExtendField6) {
        this.ExtendField6 = ExtendField6;
    }

    public Object getExtendField7() {
        return ExtendField7;
    }

    public void setExtendField7(Object ExtendField7) {
        this.ExtendField7 = ExtendField7;
    }

    public Object getExtendField8() {
        return ExtendField8;
    }

    public void setExtendField8(Object ExtendField8) {
        this.ExtendField8 = ExtendField8;
    }

    public Object getExtendField9() {
        return ExtendField9;
    }

    public void setExtendField9(Object ExtendField9) {
        this.ExtendField9 = ExtendField9;
    }

    public Object getIsDelete() {
        return IsDelete;
    }

    public void setIsDelete(Object IsDelete) {
        this.IsDelete = IsDelete;
    }
}
