/*
 * Callback contract for popup open and close, status changes, page changes and tab selection.
 */
package novel.pay.preview;

public interface PopupActionListener {
    void onStatusChanged(int popupStatus);

    void onOpen();

    void onClose();

    void onPageChanged(int page);

    void onPageSelected(int tab);
}
