/*
 * Holds one text layer's values in public fields. DatabaseHandler makes the TEXT_INFO columns from
 * these fields by reflection, and LogoActivity gets a list of them in a server template and draws
 * each one as a TextView.
 */
package com.jallavik.logomaker.logic.textmodule;

/**
 * A text layer of a template: a row of the text table, and a layer in the server's template
 * details. Positions and sizes are in the template's design coordinates.
 */
public class TextInfo {
    /**
     * The server template reaches these fields through the Gson converter, which by default
     * matches JSON keys to field names, so renaming a field changes both the expected JSON key and
     * the table column.
     */
    public int templateId, textColor, textAlpha, shadowColor, shadowProg, bgColor, bgAlpha, sequence;
    public int xRotateProg, yRotateProg, zRotateProg, curveProg, fieldOne;
    public String text, fontName, bgDrawable, type, fieldTwo, fieldThree, fieldFour;
    /**
     * LogoActivity scales posX, posY, width and height from design to screen, sets the text size
     * to half the scaled height and applies rotation unchanged as degrees; height 120 at scale 0.5
     * gives a 60 px box with 30 px text.
     */
    public float posX, posY, width, height, rotation;

    public TextInfo(int templateId, String text, String fontName, int textColor, int textAlpha,
                    int shadowColor, int shadowProg, String bgDrawable, int bgColor, int bgAlpha,
                    float posX, float posY, float width, float height, float rotation, String type,
                    int sequence, int xRotateProg, int yRotateProg, int zRotateProg, int curveProg,
                    int fieldOne, String fieldTwo, String fieldThree, String fieldFour) {
        this.templateId = templateId;
        this.text = text;
        this.fontName = fontName;
        this.textColor = textColor;
        this.textAlpha = textAlpha;
        this.shadowColor = shadowColor;
        this.shadowProg = shadowProg;
        this.bgDrawable = bgDrawable;
        this.bgColor = bgColor;
        this.bgAlpha = bgAlpha;
        this.posX = posX;
        this.posY = posY;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.type = type;
        this.sequence = sequence;
        this.xRotateProg = xRotateProg;
        this.yRotateProg = yRotateProg;
        this.zRotateProg = zRotateProg;
        this.curveProg = curveProg;
        this.fieldOne = fieldOne;
        this.fieldTwo = fieldTwo;
        this.fieldThree = fieldThree;
        this.fieldFour = fieldFour;
    }
}
