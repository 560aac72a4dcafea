package ui.ui.input.page;

/**
 * A page whose back button BackClickListener routes to onBackClicked.
 */
public interface KeyboardAwarePage {
    void onBackClicked();
}
