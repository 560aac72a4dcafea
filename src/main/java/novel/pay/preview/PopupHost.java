/*
 * Marker with no methods; PayPopupWindow casts its host to PayPreviewPanel.
 */
package novel.pay.preview;

public interface PopupHost {
}
