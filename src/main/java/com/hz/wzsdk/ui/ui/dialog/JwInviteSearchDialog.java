/*
 * Collects search filters for an invite list in a bottom-anchored dialog with a width factor of
 * 1.0 that back press and outside touches cannot cancel. Tapping the date row opens
 * DateYMDPickerDialog, seeded with the current millisecond bounds, and stores the day strings it
 * returns. The reset button clears the shown filters. The search button passes the start, end and
 * trimmed superior-member text to OnSearchListener and then closes the dialog. startDate and
 * endDate stay empty strings until a range is picked, so a search made without picking passes two
 * empty strings.
 */
package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.hz.lib.xutil.data.DateUtils;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.ui.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class JwInviteSearchDialog extends AdDialog {

    private ImageView closeButton;
    private TextView dateText;
    private TextView resetButton;
    private TextView searchButton;
    private EditText superiorMemberEdit;

    private Activity activity;
    private int inviteType;
    private OnSearchListener searchListener;
    /**
     * Day strings returned by the picker; an empty string means no date range has been picked, or
     * the range was reset.
     */
    private String startDate;
    private String endDate;
    /**
     * Epoch-millisecond bounds kept beside the strings because the picker's constructor takes its
     * initial range as longs.
     */
    private long startMillis;
    private long endMillis;
    /**
     * Parses the picker's start and end strings back into startMillis and endMillis.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public JwInviteSearchDialog(Activity activity, int inviteType, OnSearchListener searchListener) {
        super(activity, 0L);
        this.startDate = "";
        this.endDate = "";
        // The end bound starts at the moment the dialog is built; the start bound is only set
        // later, in initViews.
        this.endMillis = System.currentTimeMillis();
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setDialogSize(Gravity.BOTTOM, 1.0d);
        this.activity = activity;
        this.inviteType = inviteType;
        this.searchListener = searchListener;
    }

    @Override // com.hz.wzsdk.core.ui.dialog.AdDialog
    protected boolean shouldShowTopAd() {
        return false;
    }

    @Override // com.hz.wzsdk.core.ui.dialog.AdDialog
    protected boolean shouldShowBottomAd() {
        return false;
    }

    @Override // com.hz.wzsdk.core.ui.dialog.AdDialog
    protected boolean shouldRefreshOnShow() {
        return false;
    }

    @Override // com.hz.wzsdk.core.ui.dialog.AdDialog
    protected int getLayoutId() {
        return R.layout.dialog_jw_invite_search;
    }

    @Override // com.hz.wzsdk.core.ui.dialog.AdDialog
    protected void initViews() {
        this.closeButton = (ImageView) findViewById(R.id.iv_close);
        this.dateText = (TextView) findViewById(R.id.tv_date);
        this.resetButton = (TextView) findViewById(R.id.tv_reset);
        this.searchButton = (TextView) findViewById(R.id.tv_search);
        this.superiorMemberEdit = (EditText) findViewById(R.id.et_superior_member);
        View view = findViewById(R.id.rl_superior_member);
        // The default start is the same time of day six days back, so with the end at now the
        // first picker range covers seven calendar days, e.g. day 10 gives a start on day 4.
        Calendar calendar = GregorianCalendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.DAY_OF_YEAR, -6);
        this.startMillis = calendar.getTime().getTime();
        // Type 0 hides the superior-member row, but search still reads the edit text inside it,
        // and an untouched field gives an empty string.
        if (this.inviteType == 0) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override // com.hz.wzsdk.core.ui.dialog.AdDialog
    protected void setListeners() {
        this.closeButton.setOnClickListener(new View.OnClickListener() { // from class: com.hz.wzsdk.ui.ui.dialog.JwInviteSearchDialog.1
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                JwInviteSearchDialog.this.dismiss();
            }
        });
        this.dateText.setOnClickListener(new View.OnClickListener() { // from class: com.hz.wzsdk.ui.ui.dialog.JwInviteSearchDialog.2
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                DateYMDPickerDialog dateYMDPickerDialog = new DateYMDPickerDialog(JwInviteSearchDialog.this.activity, JwInviteSearchDialog.this.startMillis, JwInviteSearchDialog.this.endMillis, new DateYMDPickerDialog.OnDateRangeSelectedListener() { // from class: com.hz.wzsdk.ui.ui.dialog.JwInviteSearchDialog.2.1
                    @Override // com.hz.wzsdk.ui.ui.dialog.DateYMDPickerDialog.OnDateRangeSelectedListener
                    public void onDateRangeSelected(long startMs, long endMs, String start, String end) {
                        // Shows the range as "start 至 end", keeps both strings for the search, and
                        // re-derives the millis from those strings rather than from startMs and
                        // endMs, so the picker reopens on this range.
                        JwInviteSearchDialog.this.dateText.setText(start + " 至 " + end);
                        JwInviteSearchDialog.this.startDate = start;
                        JwInviteSearchDialog.this.endDate = end;
                        JwInviteSearchDialog.this.startMillis = DateUtils.string2Millis(start, JwInviteSearchDialog.this.dateFormat);
                        JwInviteSearchDialog.this.endMillis = DateUtils.string2Millis(end, JwInviteSearchDialog.this.dateFormat);
                    }
                });
                dateYMDPickerDialog.show();
            }
        });
        this.resetButton.setOnClickListener(new View.OnClickListener() { // from class: com.hz.wzsdk.ui.ui.dialog.JwInviteSearchDialog.3
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                // Clears the shown text and the filter strings only; startMillis and endMillis
                // keep their last values, so the picker still opens on the previous range.
                JwInviteSearchDialog.this.dateText.setText("");
                JwInviteSearchDialog.this.superiorMemberEdit.setText("");
                JwInviteSearchDialog.this.startDate = "";
                JwInviteSearchDialog.this.endDate = "";
            }
        });
        this.searchButton.setOnClickListener(new View.OnClickListener() { // from class: com.hz.wzsdk.ui.ui.dialog.JwInviteSearchDialog.4
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                // Trimming stops surrounding spaces from reaching the listener; an untouched or
                // hidden field passes an empty string.
                String trim = JwInviteSearchDialog.this.superiorMemberEdit.getText().toString().trim();
                if (JwInviteSearchDialog.this.searchListener != null) {
                    JwInviteSearchDialog.this.searchListener.onSearch(JwInviteSearchDialog.this.startDate, JwInviteSearchDialog.this.endDate, trim);
                }
                // Runs whether or not a listener was given, so search always closes the dialog.
                JwInviteSearchDialog.this.dismiss();
            }
        });
    }

    /**
     * Receives the start and end day strings, each empty when unset, and the trimmed
     * superior-member text.
     */
    public interface OnSearchListener {
        void onSearch(String start, String end, String superId);
    }
}
