package stickers;

/**
 * Takes the current sticker out of edit mode.
 */
public interface StickerDeselectListener {
    void onDeselect();
}
