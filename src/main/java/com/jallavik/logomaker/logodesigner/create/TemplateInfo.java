/*
 * Holds one template's values in public fields. DatabaseHandler turns each field into a TEMPLATES
 * column by reflection, and deleteTemplateInfo selects templates by type.
 */
package com.jallavik.logomaker.logodesigner.create;

/**
 * A template, a row of the template table; its components and texts point to its row id.
 */
public class TemplateInfo {
    /**
     * The row ID is not a field here. It comes from the table's autoincrement key,
     * insertTemplateRow returns it, and child rows match it through templateId.
     */
    public String thumbUri, frameName, ratio, profileType, seekValue, type, tempPath, tempColor, overlayName;
    public int overlayBlur, overlayOpacity;

    public TemplateInfo(String thumbUri, String frameName, String ratio, String profileType,
                        String seekValue, String type, String tempPath, String tempColor,
                        String overlayName, int overlayBlur, int overlayOpacity) {
        this.thumbUri = thumbUri;
        this.frameName = frameName;
        this.ratio = ratio;
        this.profileType = profileType;
        this.seekValue = seekValue;
        this.type = type;
        this.tempPath = tempPath;
        this.tempColor = tempColor;
        this.overlayName = overlayName;
        this.overlayBlur = overlayBlur;
        this.overlayOpacity = overlayOpacity;
    }
}
