// Stand-in for the image-gallery library (com.etiennelawlor.imagegallery), which is not served here: which Palette
// swatch a caller prefers for the full-screen background.
package com.etiennelawlor.imagegallery.library.enums;

public enum PaletteColorType {
    VIBRANT,
    LIGHT_VIBRANT,
    DARK_VIBRANT,
    MUTED,
    LIGHT_MUTED,
    DARK_MUTED
}
