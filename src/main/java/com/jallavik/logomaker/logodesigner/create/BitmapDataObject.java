/*
 * Wraps raw image bytes in a Serializable object for Java serialization.
 */
package com.jallavik.logomaker.logodesigner.create;

import java.io.Serializable;

public class BitmapDataObject implements Serializable {
    private static final long serialVersionUID = 111696345129311948L;
    public byte[] imageByteArray;
}
