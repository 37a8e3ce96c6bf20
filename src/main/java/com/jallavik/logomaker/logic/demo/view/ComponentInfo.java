/*
 * Holds one sticker layer's values in public fields and does nothing else with them.
 * DatabaseHandler builds the COMPONENT_INFO table from these public fields by reflection and fills
 * each row by reading every field by name, so each public field here is a column there.
 */
package com.jallavik.logomaker.logic.demo.view;

/**
 * A sticker layer of a template, a row of the component table. Positions and sizes are in the
 * template's design coordinates.
 */
public class ComponentInfo {
    /**
     * Adding, renaming or removing a public field changes the column list. Tables are made only
     * when the database is first created, so a field added later has no column in a database made
     * before it.
     */
    public int templateId, sequence, stcColor, stcOpacity, xRotateProg, yRotateProg, zRotateProg;
    public int scaleProg, stcHue, fieldOne;
    public float posX, posY, width, height, rotation, yRotation;
    public String resId, type, stkrPath, colorType, fieldTwo, fieldThree, fieldFour, fieldFive, fieldSix;

    /**
     * Assigns every argument to the field of the same name. Rows are filled by field name, so the
     * parameter order, which differs from the field order, never reaches the table.
     */
    public ComponentInfo(int templateId, float posX, float posY, float width, float height,
                         float rotation, float yRotation, String resId, String type, int sequence,
                         int stcColor, int stcOpacity, int xRotateProg, int yRotateProg,
                         int zRotateProg, int scaleProg, String stkrPath, String colorType,
                         int stcHue, int fieldOne, String fieldTwo, String fieldThree,
                         String fieldFour, String fieldFive, String fieldSix) {
        this.templateId = templateId;
        this.posX = posX;
        this.posY = posY;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.yRotation = yRotation;
        this.resId = resId;
        this.type = type;
        this.sequence = sequence;
        this.stcColor = stcColor;
        this.stcOpacity = stcOpacity;
        this.xRotateProg = xRotateProg;
        this.yRotateProg = yRotateProg;
        this.zRotateProg = zRotateProg;
        this.scaleProg = scaleProg;
        this.stkrPath = stkrPath;
        this.colorType = colorType;
        this.stcHue = stcHue;
        this.fieldOne = fieldOne;
        this.fieldTwo = fieldTwo;
        this.fieldThree = fieldThree;
        this.fieldFour = fieldFour;
        this.fieldFive = fieldFive;
        this.fieldSix = fieldSix;
    }
}
