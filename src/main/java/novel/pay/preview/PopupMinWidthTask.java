/*
 * Runnable that sets the cover image at index to a minimum width equal to the current width of the
 * line tag text at that index. The index must be valid for both arrays.
 */
package novel.pay.preview;

public class PopupMinWidthTask implements Runnable {
    public final int index;
    public final PayPreviewPanel owner;

    public PopupMinWidthTask(PayPreviewPanel payPreviewPanel, int i) {
        owner = payPreviewPanel;
        index = i;
    }

    @Override
    public void run() {
        PayPreviewPanel.getCoverImages(owner)[index].setMinimumWidth(PayPreviewPanel.getLineTagTexts(owner)[index].getWidth());
    }
}
