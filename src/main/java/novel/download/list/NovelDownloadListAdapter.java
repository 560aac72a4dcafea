/*
 * Backs a RecyclerView that lists a book's chapters for download, grouped into interval rows that
 * carry check boxes. setResponse splits the response's chapters into ParseState groups. It gives
 * each chapter a DownloadStatus and each group a status derived from its children, then stores the
 * flat row list in items: group rows, the chapter rows of expanded groups right after their group,
 * and one footer of level 3. The check methods change statuses under lock, recompute group states,
 * push an overall status to the activity through updateOverallStatus, and rebuild the shared
 * pending list in NovelDownloadDataManager through refreshChapterList. They then call refreshView
 * outside the lock. Expanding and collapsing insert or remove chapter rows after a group's
 * position.
 */
package novel.download.list;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.AdPageTypes.AdResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.downloadlist.BaseDownloadHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.listeners2.ActivityHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.model.AbstractParseNode;
import com.bytedance.sdk.commonsdk.biz.proguard.model.ParseContext;
import com.bytedance.sdk.commonsdk.biz.proguard.model.ParseState;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldownload.NovelDownloadDataManager;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldownload.NovelItemMarker;
import com.bytedance.sdk.commonsdk.biz.proguard.runnable.ItemRunnable;
import com.bytedance.sdk.commonsdk.biz.proguard.runnable.ResponseRunnable;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;
import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.HashSet;

import novel.sdk.core.ui.widget.toast.DebugLogger;
import novel.download.status.DownloadStatus;

/**
 * Each entry's level is its view type; DownloadViewHolder creates the rows and its item binder
 * draws them.
 */
public class NovelDownloadListAdapter extends RecyclerView.Adapter
  implements NovelItemMarker
{
  public String TAG = "NovelDownloadListAdapter";
  public NovelDownloadListActivity activity;
  /**
   * Set by setResponse; isSinglePage reads its pageSize and returns false while it is still null.
   */
  public AdResponse adResponse;
  /**
   * Read only by expandGroup, which reaches the activity's RecyclerView through it, so it must be
   * set before any group is expanded.
   */
  public ActivityHolder activityHolder;
  /**
   * Collects the chapters of the group being built; it holds a list only while setResponse runs
   * and is null afterwards.
   */
  public ArrayList<AbstractParseNode> groupBuffer;
  public LayoutInflater inflater;
  /**
   * Flat row list in display order: group rows, the chapters of expanded groups right after their
   * group, then one footer. setResponse replaces it as a whole, and most methods guard it with
   * lock.
   */
  public ArrayList<ParseContext> items = new ArrayList<>();
  /**
   * Guards items and the statuses changed in bulk. Blocks on it nest, for example setGroupChecked
   * calling updateWholeBuyState, and this works because Java monitors are reentrant.
   */
  public final Object lock;
  public RecyclerView recyclerView;
  /**
   * The response's chapters in order; setResponse puts each of them into exactly one group.
   */
  public ArrayList<AbstractParseNode> responseItems = new ArrayList<>();

  /**
   * items starts empty, so getItemCount is 0 until setResponse fills it.
   */
  public NovelDownloadListAdapter(NovelDownloadListActivity paramNovelDownloadListActivity, RecyclerView paramRecyclerView)
  {
    new ArrayList<>();
    this.lock = new Object();
    this.activity = paramNovelDownloadListActivity;
    this.inflater = LayoutInflater.from(paramNovelDownloadListActivity);
    this.recyclerView = paramRecyclerView;
  }

  /**
   * Inserts the group's chapters as rows right after the group row at paramInt, then scrolls so
   * the group row comes into view at the top where it can.
   */
  public void expandGroup(int paramInt, ParseState paramParseState)
  {
    if (paramParseState != null)
    {
      ArrayList<AbstractParseNode> children = paramParseState.children;
      if (children != null)
      {
        insertChildren(children, paramInt);
        ActivityHolder holder = this.activityHolder;
        // first and last are the adapter positions of the first and last views attached to the
        // RecyclerView, that is, the visible range.
        int first = NovelDownloadListActivity.accessRecyclerView(holder.activity)
            .getChildAdapterPosition(NovelDownloadListActivity.accessRecyclerView(holder.activity).getChildAt(0));
        int last = NovelDownloadListActivity.accessRecyclerView(holder.activity)
            .getChildAdapterPosition(NovelDownloadListActivity.accessRecyclerView(holder.activity)
                .getChildAt(NovelDownloadListActivity.accessRecyclerView(holder.activity).getChildCount() - 1));
        // A group above the visible range is scrolled to directly; a group below it gets no scroll
        // at all.
        if (paramInt < first)
        {
          NovelDownloadListActivity.accessRecyclerView(holder.activity).scrollToPosition(paramInt);
        }
        else if (paramInt <= last)
        {
          // For a visible group, offset is its index among the attached views, and scrolling by
          // that view's top moves the group row to the top edge. Example: first is 10 and the
          // group is at 13, so offset is 3; if that view's top is 240, the list scrolls by 240
          // pixels.
          int offset = paramInt - first;
          if ((offset >= 0) && (offset < NovelDownloadListActivity.accessRecyclerView(holder.activity).getChildCount()))
          {
            int top = NovelDownloadListActivity.accessRecyclerView(holder.activity).getChildAt(offset).getTop();
            NovelDownloadListActivity.accessRecyclerView(holder.activity).scrollBy(0, top);
          }
        }
      }
    }
  }

  /**
   * Runs only with a non-empty pending list and an activity that has a book id; otherwise nothing
   * is started.
   */
  public void reloadItems()
  {
    if ((NovelDownloadDataManager.getPendingItems() != null) && (NovelDownloadDataManager.getPendingItems().size() != 0))
    {
      NovelDownloadListActivity localActivity = this.activity;
      if ((localActivity != null) && (!TextUtils.isEmpty(localActivity.getBookId())))
      {
        // Registers this adapter as the data manager's default item before the worker is created.
        NovelDownloadDataManager.defaultItem = this;
        ArrayList<AbstractParseNode> pendingItems = NovelDownloadDataManager.getPendingItems();
        // itemCache is rebuilt from scratch, keyed by each pending chapter's label.
        NovelDownloadDataManager.itemCache.clear();
        if (pendingItems != null)
        {
          for (AbstractParseNode node : pendingItems)
          {
            NovelDownloadDataManager.itemCache.put(node.label, node);
          }
        }
        new DownloadWorker(this).start();
      }
    }
  }

  /**
   * Checks every whole-buy chapter in every open group, keeps chapters that are already checked,
   * and recomputes each group from that.
   */
  public void updateWholeBuyState()
  {
    synchronized (this.lock)
    {
      for (int i = 0; i < this.items.size(); i++)
      {
        ParseContext entry = this.items.get(i);
        if (entry instanceof ParseState)
        {
          ParseState group = (ParseState) entry;
          DownloadStatus groupStatus = entry.status;
          // Groups already downloaded or uncheckable are skipped entirely and keep their status.
          if ((groupStatus != DownloadStatus.STATUS_DOWNLOADED) && (groupStatus != DownloadStatus.STATUS_CANT_NOT_CHECK))
          {
            ArrayList<AbstractParseNode> children = group.children;
            if ((children != null) && (children.size() > 0))
            {
              boolean anyChecked = false;
              boolean allChecked = true;
              for (int k = 0; k < group.children.size(); k++)
              {
                AbstractParseNode node = group.children.get(k);
                if (node != null)
                {
                  DownloadStatus status = node.status;
                  if ((status != DownloadStatus.STATUS_DOWNLOADED) && (status != DownloadStatus.STATUS_CANT_NOT_CHECK))
                  {
                    // whole-buy chapters (type 10) get checked as well
                    if ((node.end != 10) && (status != DownloadStatus.STATUS_YES_CHECK))
                    {
                      allChecked = false;
                    }
                    else
                    {
                      node.status = DownloadStatus.STATUS_YES_CHECK;
                      anyChecked = true;
                    }
                  }
                }
              }
              // Example: children of type 10 (unchecked), type 1 (checked) and type 1 (unchecked)
              // leave the first two checked and the third untouched, so anyChecked is true,
              // allChecked false and the group is STATUS_PART_CHECK. A group whose chapters are
              // all downloaded gets STATUS_NO_CHECK, since anyChecked stays false.
              group.status = anyChecked && allChecked
                  ? DownloadStatus.STATUS_YES_CHECK
                  : anyChecked ? DownloadStatus.STATUS_PART_CHECK
                  : DownloadStatus.STATUS_NO_CHECK;
            }
          }
        }
      }
      // Overall status and the pending list are refreshed while the lock is still held, so they
      // see the finished group states.
      updateOverallStatus();
      refreshChapterList();
    }
    // The redraw and the toast happen after the lock is released.
    refreshView();
    DebugLogger.makeText(AppHelper.getAppContext(),
        R.string.novel_download_select_need_pay_for_whole_buy).show(false);
  }

  /**
   * Rebuilds the shared pending download list from every checked chapter and reports it to the
   * activity. It walks group.children rather than the rows, so chapters of collapsed groups count
   * too.
   */
  public void refreshChapterList()
  {
    ArrayList<ParseContext> localItems = this.items;
    if ((localItems != null) && (localItems.size() > 0))
    {
      synchronized (this.lock)
      {
        // The list is cleared and refilled only when hasCurrentBook is false; otherwise it is left
        // as it is, and the activity still gets the current list.
        if (!NovelDownloadDataManager.hasCurrentBook())
        {
          NovelDownloadDataManager.pendingItems.clear();
        }
        for (int i = 0; i < this.items.size(); i++)
        {
          ParseContext entry = this.items.get(i);
          if (entry instanceof ParseState)
          {
            ParseState group = (ParseState) entry;
            ArrayList<AbstractParseNode> children = group.children;
            if ((children != null) && (children.size() > 0))
            {
              for (int k = 0; k < group.children.size(); k++)
              {
                AbstractParseNode node = group.children.get(k);
                if ((node != null) && (node.status == DownloadStatus.STATUS_YES_CHECK)
                    && (!NovelDownloadDataManager.hasCurrentBook()))
                {
                  // Chapters are appended in group order and then chapter order, matching the
                  // order they are shown in.
                  NovelDownloadDataManager.addPendingItem(node);
                }
              }
            }
          }
        }
        NovelDownloadListActivity localActivity = this.activity;
        if (localActivity != null)
        {
          // Called inside the lock, so the activity sees the list just as it was built.
          localActivity.onChapterListUpdated(NovelDownloadDataManager.getPendingItems());
        }
      }
    }
  }

  /**
   * Returns null outside the list (past the end, or the -1 a layout manager gives before any row
   * is laid out), and onBindViewHolder then skips binding.
   */
  public ParseContext getItem(int paramInt)
  {
    synchronized (this.lock)
    {
      if ((paramInt >= 0) && (paramInt < this.items.size()))
      {
        return this.items.get(paramInt);
      }
      return null;
    }
  }

  /**
   * Undoes the check of paid (type-2) chapters queued in tempItems: each one's match in the
   * pending list is unchecked and dropped. It runs only when both tempItems and the pending list
   * are non-empty.
   */
  public void processPendingItems()
  {
    if ((NovelDownloadDataManager.tempItems != null) && (NovelDownloadDataManager.tempItems.size() > 0)
        && (NovelDownloadDataManager.getPendingItems() != null) && (NovelDownloadDataManager.getPendingItems().size() > 0))
    {
      synchronized (this.lock)
      {
        for (AbstractParseNode tempItem : NovelDownloadDataManager.tempItems)
        {
          if ((tempItem == null) || (tempItem.end != 2))
          {
            continue;
          }
          ArrayList<AbstractParseNode> pendingItems = NovelDownloadDataManager.getPendingItems();
          for (AbstractParseNode pendingItem : NovelDownloadDataManager.getPendingItems())
          {
            // Names are compared ignoring case, and only the first match for each queued chapter
            // is handled.
            if ((pendingItem == null) || (!pendingItem.name.equalsIgnoreCase(tempItem.name)))
            {
              continue;
            }
            // An inactive match is removed from the pending list without its status being touched.
            if (NovelDownloadDataManager.isActiveItem(pendingItem))
            {
              DownloadStatus status = pendingItem.status;
              if ((status != DownloadStatus.STATUS_CANT_NOT_CHECK) && (status != DownloadStatus.STATUS_DOWNLOADED))
              {
                pendingItem.status = DownloadStatus.STATUS_NO_CHECK;
                refreshParentState(pendingItem);
              }
            }
            // The break right after remove means the for-each is never advanced past the removal.
            pendingItems.remove(pendingItem);
            break;
          }
          // The changed list is stored back after each queued chapter is handled.
          NovelDownloadDataManager.setPendingItems(pendingItems);
        }
        updateOverallStatus();
        refreshChapterList();
      }
      notifyDataSetChanged();
      // tempItems is cleared only after the redraw, outside the lock.
      NovelDownloadDataManager.tempItems.clear();
    }
  }

  /**
   * Rebuilds the whole row list from a response. paramString is the book id that decides whether
   * chapters not yet downloaded start checked.
   */
  public final void setResponse(AdResponse paramAdResponse, String paramString)
  {
    if ((paramAdResponse != null) && (paramAdResponse.items != null))
    {
      this.adResponse = paramAdResponse;
      AbstractParseNode selectedNode;
      ParseState selectedGroup;
      boolean allLoaded;
      synchronized (this.lock)
      {
        ArrayList<AbstractParseNode> responseList = paramAdResponse.items;
        this.responseItems = responseList;
        // With an empty chapter list, adResponse and responseItems are already replaced, but items
        // keeps its old rows and no ResponseRunnable is posted.
        if ((responseList == null) || (responseList.size() <= 0))
        {
          return;
        }
        String selectedValue = NovelUtility.getCurrentCid(); // the chapter open in the reader
        this.groupBuffer = new ArrayList<>();
        ArrayList<ParseContext> newItems = new ArrayList<>();
        selectedNode = null;
        selectedGroup = null;
        allLoaded = true;
        for (int i = 0; i < this.responseItems.size(); i++)
        {
          AbstractParseNode node = this.responseItems.get(i);
          DownloadStatus status;
          // Each chapter's status: inactive gives STATUS_CANT_NOT_CHECK, already downloaded for
          // the activity's book gives STATUS_DOWNLOADED, and anything else is checked only when
          // paramString is the current book. Only that last case clears allLoaded. The activity
          // must be non-null here, since its book id is read.
          if (!NovelDownloadDataManager.isActiveItem(node))
          {
            status = DownloadStatus.STATUS_CANT_NOT_CHECK;
          }
          else if (NovelDownloadDataManager.isChapterDownloaded(this.activity.getBookId(), node.name))
          {
            status = DownloadStatus.STATUS_DOWNLOADED;
          }
          else
          {
            status = NovelDownloadDataManager.isCurrentBook(paramString)
                ? DownloadStatus.STATUS_YES_CHECK
                : DownloadStatus.STATUS_NO_CHECK;
            allLoaded = false;
          }
          node.status = status;
          this.groupBuffer.add(node);
          // The selected chapter is the one whose value equals the reader's current cid, ignoring
          // case; if several match, the last one wins.
          if ((!TextUtils.isEmpty(selectedValue)) && (selectedValue.equalsIgnoreCase(node.value)))
          {
            selectedNode = node;
          }
          // close the current group once it is full or the last chapter is reached
          if ((this.groupBuffer.size() == paramAdResponse.errorCode) || (i == this.responseItems.size() - 1))
          {
            // Group size is paramAdResponse.errorCode, and the last group takes what remains.
            // Example: 25 chapters with errorCode 10 give groups of 10, 10 and 5. If errorCode is
            // 0, negative or above the chapter count, the buffer size never equals it, so all
            // chapters end up in one group closed at the last index.
            ParseState group = new ParseState();
            group.children.addAll(this.groupBuffer);
            // applyGroupState links each chapter to this group through parent and sets the group's
            // status from its chapters.
            boolean containsSelected = applyGroupState(group);
            if (containsSelected)
            {
              selectedGroup = group;
            }
            // The buffer is cleared only after its chapters were copied into the group, so the
            // group keeps them.
            this.groupBuffer.clear();
            newItems.add(group);
            String ubcPage = this.activity.getUbcPage();
            if ((!TextUtils.isEmpty(ubcPage)) && ("reader_setting".equalsIgnoreCase(ubcPage))
                && (selectedGroup != null) && (containsSelected))
            {
              // When the ubc page is "reader_setting", the group holding the selected chapter is
              // added already expanded: its chapters follow it as rows and finished is set.
              newItems.addAll(group.children);
              group.finished = true;
            }
          }
        }
        // items is swapped in one assignment under lock, so readers never see a half-built list.
        this.groupBuffer = null;
        this.items = newItems;
        // A footer row of level 3 always ends the list.
        ParseContext footer = new ParseContext();
        footer.level = 3;
        this.items.add(footer);
      }
      // The main-thread follow-up gets allLoaded (no chapter left to download), the response, and
      // the selected chapter and group. The last two stay null when no chapter matches the current
      // cid.
      NovelUtils.runOnMainThread(new ResponseRunnable(this, allLoaded, paramAdResponse, selectedNode, selectedGroup));
    }
  }

  /**
   * Checks (paramBoolean2 true) or unchecks every checkable chapter of one group; paramBoolean1
   * only decides whether onHalfBuyDismiss is called for queued paid chapters.
   */
  public void setGroupChecked(ParseState paramParseState, boolean paramBoolean1, boolean paramBoolean2)
  {
    if (paramParseState != null)
    {
      ArrayList<AbstractParseNode> children = paramParseState.children;
      if (children != null)
      {
        // An empty group returns before the lock is taken, and nothing is redrawn.
        if (children.size() <= 0)
        {
          return;
        }
        synchronized (this.lock)
        {
          boolean addedTemp = false;
          boolean hasFree = false;
          boolean hasWholeBuy = false;
          for (int k = 0; k < children.size(); k++)
          {
            AbstractParseNode node = children.get(k);
            if (node != null)
            {
              DownloadStatus status = node.status;
              if ((status != DownloadStatus.STATUS_CANT_NOT_CHECK) && (status != DownloadStatus.STATUS_DOWNLOADED))
              {
                // When checking, each paid (type-2) chapter is queued in tempItems unless the
                // response is single-page. tempItems is not cleared first, so chapters queued
                // earlier stay.
                if ((node.end == 2) && (paramBoolean2))
                {
                  if (!isSinglePage())
                  {
                    NovelDownloadDataManager.tempItems.add(node);
                    addedTemp = true;
                  }
                  hasFree = true;
                }
                if (node.end == 10)
                {
                  hasWholeBuy = true;
                }
                node.status = paramBoolean2
                    ? DownloadStatus.STATUS_YES_CHECK
                    : DownloadStatus.STATUS_NO_CHECK;
                // Recomputing the group after each chapter leaves it matching all of its chapters
                // once the loop ends.
                refreshParentState(node);
              }
            }
          }
          if ((addedTemp) && (paramBoolean1) && (this.activity != null))
          {
            this.activity.onHalfBuyDismiss();
          }
          if ((hasFree) && (this.activity != null))
          {
            NovelDownloadListActivity.refreshState(activity);
          }
          // Whole-buy handling applies only when the group has a type-10 chapter and the book is
          // completed; that pass walks all groups, not just this one.
          if (hasWholeBuy)
          {
            NovelDownloadListActivity localActivity = this.activity;
            if ((localActivity != null) && (NovelDownloadDataManager.isBookCompleted(localActivity.getBookId())))
            {
              if (paramBoolean2)
              {
                updateWholeBuyState();
              }
              else
              {
                resetWholeBuyState();
              }
            }
          }
          // updateOverallStatus runs last, after any whole-buy pass, so it sees the final group
          // states.
          updateOverallStatus();
        }
        refreshView();
      }
    }
  }

  /**
   * RecyclerView changes must happen on the main thread, so the chapter's update is handed to
   * ItemRunnable there.
   */
  public void postItemUpdate(AbstractParseNode paramAbstractParseNode)
  {
    NovelUtils.runOnMainThread(new ItemRunnable(this, paramAbstractParseNode));
  }

  /** A chapter's status changed off the main thread: its row is redrawn on the main thread. */
  public void updateItem(AbstractParseNode node)
  {
    postItemUpdate(node);
  }

  /**
   * Inserts chapter rows right after position paramInt. ArrayList.addAll throws
   * IndexOutOfBoundsException when paramInt + 1 is past the end. Rows are added on every call, so
   * a group must be collapsed before it is expanded again.
   */
  public final void insertChildren(ArrayList<AbstractParseNode> paramArrayList, int paramInt)
  {
    if ((paramArrayList != null) && (paramArrayList.size() > 0))
    {
      synchronized (this.lock)
      {
        this.items.addAll(paramInt + 1, paramArrayList);
      }
      refreshView();
    }
  }

  /**
   * Sets every checkable chapter of every open group to paramDownloadStatus, queuing paid chapters
   * as setGroupChecked does; paramBoolean plays the role of its paramBoolean1.
   */
  public void setAllStatus(DownloadStatus paramDownloadStatus, boolean paramBoolean)
  {
    synchronized (this.lock)
    {
      // tempItems is cleared first, so only chapters queued by this call remain.
      NovelDownloadDataManager.tempItems.clear();
      boolean addedTemp = false;
      boolean hasFree = false;
      for (int i = 0; i < this.items.size(); i++)
      {
        ParseContext entry = this.items.get(i);
        if (entry instanceof ParseState)
        {
          ParseState group = (ParseState) entry;
          DownloadStatus groupStatus = group.status;
          if ((groupStatus != DownloadStatus.STATUS_DOWNLOADED) && (groupStatus != DownloadStatus.STATUS_CANT_NOT_CHECK))
          {
            ArrayList<AbstractParseNode> children = group.children;
            if ((children != null) && (children.size() > 0))
            {
              // The group takes the new status directly, then refreshParentState recomputes it
              // from its chapters; a group with no checkable chapter keeps the value set here.
              group.status = paramDownloadStatus;
              for (int k = 0; k < group.children.size(); k++)
              {
                AbstractParseNode node = group.children.get(k);
                DownloadStatus status = node.status;
                if ((status != DownloadStatus.STATUS_DOWNLOADED) && (status != DownloadStatus.STATUS_CANT_NOT_CHECK))
                {
                  if ((node.end == 2) && (paramDownloadStatus == DownloadStatus.STATUS_YES_CHECK))
                  {
                    if (!isSinglePage())
                    {
                      NovelDownloadDataManager.tempItems.add(node);
                      addedTemp = true;
                    }
                    hasFree = true;
                  }
                  node.status = paramDownloadStatus;
                  refreshParentState(node);
                }
              }
            }
          }
        }
      }
      // Overall status is pushed before the activity callbacks, all inside the lock.
      updateOverallStatus();
      if ((addedTemp) && (paramBoolean) && (this.activity != null))
      {
        this.activity.onHalfBuyDismiss();
      }
      if ((hasFree) && (this.activity != null))
      {
        NovelDownloadListActivity.refreshState(activity);
      }
    }
    refreshView();
  }

  /**
   * Handles a click on a chapter row: the clicked chapter and every checkable chapter after it in
   * its group are checked, and nothing is unchecked.
   */
  public final void updateItemChecked(boolean paramBoolean, AbstractParseNode paramAbstractParseNode, ParseState paramParseState)
  {
    if ((paramAbstractParseNode != null) && (paramParseState != null))
    {
      DownloadStatus groupStatus = paramParseState.status;
      if ((groupStatus != DownloadStatus.STATUS_DOWNLOADED) && (groupStatus != DownloadStatus.STATUS_CANT_NOT_CHECK))
      {
        ArrayList<AbstractParseNode> children = paramParseState.children;
        if ((children != null) && (children.size() > 0))
        {
          synchronized (this.lock)
          {
            NovelDownloadDataManager.tempItems.clear();
            // clickedIndex is found by exact name match; if no chapter matches, nothing is checked
            // and the group ends as STATUS_NO_CHECK.
            int clickedIndex = -1;
            boolean anyChecked = false;
            boolean anyUnchecked = false;
            // everything from the clicked chapter to the end of the group gets checked
            for (int k = 0; k < paramParseState.children.size(); k++)
            {
              AbstractParseNode child = paramParseState.children.get(k);
              if (child != null)
              {
                if (child.name.equals(paramAbstractParseNode.name))
                {
                  clickedIndex = k;
                }
                DownloadStatus status = child.status;
                if ((status != DownloadStatus.STATUS_DOWNLOADED) && (status != DownloadStatus.STATUS_CANT_NOT_CHECK))
                {
                  // A checkable chapter before the clicked one counts as unchecked even if it is
                  // already checked, so the group becomes partly checked whenever one comes before
                  // the click.
                  if (clickedIndex == -1)
                  {
                    anyUnchecked = true;
                  }
                  else
                  {
                    // With paramBoolean false, paid chapters that get checked are queued, and the
                    // half-buy callback fires after the redraw.
                    if ((!paramBoolean) && (child.end == 2))
                    {
                      NovelDownloadDataManager.tempItems.add(child);
                    }
                    child.status = DownloadStatus.STATUS_YES_CHECK;
                    anyChecked = true;
                  }
                }
              }
            }
            // Example: chapters A, B and C are all unchecked and B is clicked, so B and C become
            // checked and A counts as unchecked, giving STATUS_PART_CHECK; clicking A instead
            // gives STATUS_YES_CHECK.
            paramParseState.status = anyChecked && anyUnchecked
                ? DownloadStatus.STATUS_PART_CHECK
                : anyChecked ? DownloadStatus.STATUS_YES_CHECK
                : DownloadStatus.STATUS_NO_CHECK;
            updateOverallStatus();
            refreshChapterList();
          }
          refreshView();
          if ((!paramBoolean) && (NovelDownloadDataManager.tempItems.size() > 0))
          {
            NovelDownloadListActivity localActivity = this.activity;
            if (localActivity != null)
            {
              localActivity.onHalfBuyDismiss();
            }
          }
          scrollToItem(paramAbstractParseNode);
          return;
        }
      }
      // Groups already downloaded or uncheckable, or with no chapters, only get the scroll.
      scrollToItem(paramAbstractParseNode);
    }
  }

  /**
   * Checks chapters by type across all open groups: only type 1 when paramBoolean2 is true,
   * otherwise types 1, 2 and 4 when paramBoolean1 is true, or else types 1 and 4. Chapters of
   * other types keep their status but stop the group from being fully checked.
   */
  public final void updateGroupsForLevel(boolean paramBoolean1, boolean paramBoolean2)
  {
    synchronized (this.lock)
    {
      for (int i = 0; i < this.items.size(); i++)
      {
        ParseContext entry = this.items.get(i);
        if (entry instanceof ParseState)
        {
          ParseState group = (ParseState) entry;
          DownloadStatus groupStatus = entry.status;
          if ((groupStatus != DownloadStatus.STATUS_DOWNLOADED) && (groupStatus != DownloadStatus.STATUS_CANT_NOT_CHECK))
          {
            ArrayList<AbstractParseNode> children = group.children;
            if ((children != null) && (children.size() > 0))
            {
              boolean anyChecked = false;
              boolean allChecked = true;
              for (int k = 0; k < group.children.size(); k++)
              {
                AbstractParseNode node = group.children.get(k);
                if (node != null)
                {
                  DownloadStatus status = node.status;
                  if ((status != DownloadStatus.STATUS_DOWNLOADED) && (status != DownloadStatus.STATUS_CANT_NOT_CHECK))
                  {
                    if (!paramBoolean2)
                    {
                      if (paramBoolean1)
                      {
                        int type = node.end;
                        if ((type != 1) && (type != 2) && (type != 4))
                        {
                          allChecked = false;
                          continue;
                        }
                      }
                      else
                      {
                        int type = node.end;
                        if ((type != 1) && (type != 4))
                        {
                          allChecked = false;
                          continue;
                        }
                      }
                    }
                    else if (node.end != 1)
                    {
                      allChecked = false;
                      continue;
                    }
                    node.status = DownloadStatus.STATUS_YES_CHECK;
                    anyChecked = true;
                  }
                }
              }
              // Example with both flags false: unchecked chapters of types 1, 4 and 2 leave the
              // first two checked and the type-2 one as it was, so the group is STATUS_PART_CHECK.
              group.status = anyChecked && allChecked
                  ? DownloadStatus.STATUS_YES_CHECK
                  : anyChecked ? DownloadStatus.STATUS_PART_CHECK
                  : DownloadStatus.STATUS_NO_CHECK;
            }
          }
        }
      }
      updateOverallStatus();
      refreshChapterList();
    }
    refreshView();
  }

  /**
   * setResponse calls this on each new group; it returns whether the group holds the chapter open
   * in the reader.
   */
  public final boolean applyGroupState(ParseState paramParseState)
  {
    if (paramParseState != null)
    {
      ArrayList<AbstractParseNode> children = paramParseState.children;
      if ((children != null) && (children.size() > 0))
      {
        String selectedValue = NovelUtility.getCurrentCid(); // the chapter open in the reader
        boolean hasUnchecked = false;
        boolean hasChecked = false;
        boolean containsSelected = false;
        boolean allCantCheck = true;
        for (int k = 0; k < paramParseState.children.size(); k++)
        {
          AbstractParseNode node = paramParseState.children.get(k);
          if (node != null)
          {
            // Sets each chapter's parent so that later single-chapter updates can find and
            // recompute this group.
            node.parent = paramParseState;
            DownloadStatus status = node.status;
            if (status == DownloadStatus.STATUS_NO_CHECK)
            {
              hasUnchecked = true;
            }
            if (status == DownloadStatus.STATUS_YES_CHECK)
            {
              hasChecked = true;
            }
            if (status != DownloadStatus.STATUS_CANT_NOT_CHECK)
            {
              allCantCheck = false;
            }
            if ((!TextUtils.isEmpty(selectedValue)) && (selectedValue.equalsIgnoreCase(node.value)))
            {
              containsSelected = true;
            }
          }
        }
        // Only STATUS_NO_CHECK counts as unchecked and only STATUS_YES_CHECK as checked. A group
        // whose remaining chapters are all pre-checked becomes STATUS_YES_CHECK. Example: DOWNLOADED
        // and YES_CHECK give STATUS_YES_CHECK; adding one NO_CHECK gives STATUS_PART_CHECK. A group
        // of only null children keeps allCantCheck and becomes STATUS_CANT_NOT_CHECK.
        paramParseState.status = allCantCheck
            ? DownloadStatus.STATUS_CANT_NOT_CHECK
            : hasUnchecked ? (hasChecked ? DownloadStatus.STATUS_PART_CHECK : DownloadStatus.STATUS_NO_CHECK)
            : hasChecked ? DownloadStatus.STATUS_YES_CHECK
            : DownloadStatus.STATUS_DOWNLOADED;
        return containsSelected;
      }
    }
    // A null group or one without chapters returns false and keeps its status.
    return false;
  }

  /**
   * Reads the book's cached state rather than items. A missing state or chapter list counts as all
   * downloaded; otherwise any chapter that is neither downloaded nor uncheckable makes the result
   * false.
   */
  public boolean isAllDownloaded(String paramString)
  {
    AdResponse bookState = NovelDownloadDataManager.getBookState(paramString);
    boolean result = true;
    if (bookState != null)
    {
      ArrayList<AbstractParseNode> bookItems = bookState.items;
      if (bookItems != null)
      {
        for (AbstractParseNode node : bookItems)
        {
          DownloadStatus status = node.status;
          if ((status != DownloadStatus.STATUS_DOWNLOADED) && (status != DownloadStatus.STATUS_CANT_NOT_CHECK))
          {
            result = false;
          }
        }
      }
    }
    return result;
  }

  /**
   * Same bounds test as getItem, but without taking lock.
   */
  public ParseContext getEntry(int paramInt)
  {
    ArrayList<ParseContext> localItems = this.items;
    if ((localItems != null) && (localItems.size() > 0) && (paramInt >= 0) && (paramInt <= this.items.size() - 1))
    {
      return this.items.get(paramInt);
    }
    return null;
  }

  /**
   * Counterpart of updateWholeBuyState: unchecks checked whole-buy chapters and recomputes each
   * open group from the rest.
   */
  public void resetWholeBuyState()
  {
    synchronized (this.lock)
    {
      for (int i = 0; i < this.items.size(); i++)
      {
        ParseContext entry = this.items.get(i);
        if (entry instanceof ParseState)
        {
          ParseState group = (ParseState) entry;
          DownloadStatus groupStatus = entry.status;
          if ((groupStatus != DownloadStatus.STATUS_DOWNLOADED) && (groupStatus != DownloadStatus.STATUS_CANT_NOT_CHECK))
          {
            ArrayList<AbstractParseNode> children = group.children;
            if ((children != null) && (children.size() > 0))
            {
              boolean anyChecked = false;
              boolean allChecked = true;
              for (int k = 0; k < group.children.size(); k++)
              {
                AbstractParseNode node = group.children.get(k);
                if (node != null)
                {
                  DownloadStatus status = node.status;
                  if ((status != DownloadStatus.STATUS_DOWNLOADED) && (status != DownloadStatus.STATUS_CANT_NOT_CHECK))
                  {
                    int type = node.end;
                    // whole-buy chapters (type 10) get unchecked
                    if ((type == 10) && (status == DownloadStatus.STATUS_YES_CHECK))
                    {
                      node.status = DownloadStatus.STATUS_NO_CHECK;
                      allChecked = false;
                    }
                    else if ((type != 10) && (status == DownloadStatus.STATUS_YES_CHECK))
                    {
                      anyChecked = true;
                    }
                    else
                    {
                      allChecked = false;
                    }
                  }
                }
              }
              // Example: a checked type-10 chapter and a checked type-1 chapter leave the first
              // unchecked and allChecked false, so the group is STATUS_PART_CHECK; a group of only
              // checked type-10 chapters becomes STATUS_NO_CHECK.
              group.status = anyChecked && allChecked
                  ? DownloadStatus.STATUS_YES_CHECK
                  : anyChecked ? DownloadStatus.STATUS_PART_CHECK
                  : DownloadStatus.STATUS_NO_CHECK;
            }
          }
        }
      }
      updateOverallStatus();
      refreshChapterList();
    }
    refreshView();
  }

  /**
   * Removes the group's chapter rows wherever they sit in items.
   */
  public void collapseGroup(int paramInt, ParseState paramParseState)
  {
    if (paramParseState != null)
    {
      ArrayList<AbstractParseNode> children = paramParseState.children;
      if (children != null)
      {
        removeItems(children, paramInt);
      }
    }
  }

  /**
   * Recomputes a chapter's group from its chapters' statuses and redraws. Unlike
   * refreshParentState, it takes no lock, and a group with no checked or unchecked chapter becomes
   * STATUS_DOWNLOADED rather than STATUS_NO_CHECK.
   */
  public void updateParentState(AbstractParseNode paramAbstractParseNode)
  {
    if (paramAbstractParseNode != null)
    {
      ParseState parent = paramAbstractParseNode.parent;
      if (parent != null)
      {
        ArrayList<AbstractParseNode> children = parent.children;
        if ((children != null) && (children.size() > 0))
        {
          boolean anyChecked = false;
          boolean anyUnchecked = false;
          for (int k = 0; k < children.size(); k++)
          {
            ParseContext child = children.get(k);
            if (child != null)
            {
              DownloadStatus status = child.status;
              if (status == DownloadStatus.STATUS_NO_CHECK)
              {
                anyUnchecked = true;
              }
              if (status == DownloadStatus.STATUS_YES_CHECK)
              {
                anyChecked = true;
              }
            }
          }
          // Example: DOWNLOADED and YES_CHECK children give STATUS_YES_CHECK; all DOWNLOADED gives
          // STATUS_DOWNLOADED.
          parent.status = anyChecked && anyUnchecked
              ? DownloadStatus.STATUS_PART_CHECK
              : !anyChecked && anyUnchecked ? DownloadStatus.STATUS_NO_CHECK
              : anyChecked ? DownloadStatus.STATUS_YES_CHECK
              : DownloadStatus.STATUS_DOWNLOADED;
          refreshView();
          updateOverallStatus();
        }
      }
    }
  }

  /**
   * Reapplies the book's cached state; the activity's loading flag is cleared only when that state
   * and its chapters exist.
   */
  public void refreshBook(String paramString)
  {
    AdResponse localAdResponse = NovelDownloadDataManager.getBookState(paramString);
    if ((localAdResponse != null) && (localAdResponse.items != null))
    {
      setResponse(localAdResponse, paramString);
      NovelDownloadListActivity localActivity = this.activity;
      if (localActivity != null)
      {
        localActivity.setLoading(false);
      }
    }
  }

  /**
   * ArrayList.removeAll drops every row equal to any of the chapters, so their position does not
   * matter.
   */
  public void removeItems(ArrayList<AbstractParseNode> paramArrayList, int paramInt)
  {
    if ((paramArrayList != null) && (paramArrayList.size() > 0))
    {
      synchronized (this.lock)
      {
        this.items.removeAll(paramArrayList);
      }
      refreshView();
    }
  }

  /**
   * Handles a chapter click by type. Types 1 and 4 check the clicked chapter and later type-1 or
   * type-4 chapters in its group. Type 10 checks every whole-buy chapter in all open groups. Any
   * other type changes no status and only scrolls and redraws.
   */
  public final void updateItemStatus(boolean paramBoolean, AbstractParseNode paramAbstractParseNode, ParseState paramParseState)
  {
    if ((paramAbstractParseNode != null) && (paramParseState != null))
    {
      scrollToItem(paramAbstractParseNode);
      int type = paramAbstractParseNode.end;
      if ((type != 1) && (type != 4))
      {
        if (type == 10)
        {
          synchronized (this.lock)
          {
            for (int i = 0; i < this.items.size(); i++)
            {
              ParseContext entry = this.items.get(i);
              if (entry instanceof ParseState)
              {
                ParseState group = (ParseState) entry;
                DownloadStatus groupStatus = entry.status;
                if ((groupStatus != DownloadStatus.STATUS_DOWNLOADED) && (groupStatus != DownloadStatus.STATUS_CANT_NOT_CHECK))
                {
                  ArrayList<AbstractParseNode> children = group.children;
                  if ((children != null) && (children.size() > 0))
                  {
                    boolean anyChecked = false;
                    boolean allChecked = true;
                    for (int k = 0; k < group.children.size(); k++)
                    {
                      AbstractParseNode child = group.children.get(k);
                      if (child != null)
                      {
                        DownloadStatus status = child.status;
                        if ((status != DownloadStatus.STATUS_DOWNLOADED) && (status != DownloadStatus.STATUS_CANT_NOT_CHECK))
                        {
                          // Here a checkable chapter that is not whole-buy breaks allChecked
                          // whatever its status, unlike updateWholeBuyState, which counts already
                          // checked ones.
                          if (child.end != 10)
                          {
                            allChecked = false;
                          }
                          else
                          {
                            child.status = DownloadStatus.STATUS_YES_CHECK;
                            anyChecked = true;
                          }
                        }
                      }
                    }
                    group.status = anyChecked && allChecked
                        ? DownloadStatus.STATUS_YES_CHECK
                        : anyChecked ? DownloadStatus.STATUS_PART_CHECK
                        : DownloadStatus.STATUS_NO_CHECK;
                  }
                }
              }
            }
            updateOverallStatus();
            refreshChapterList();
          }
        }
      }
      else
      {
        synchronized (this.lock)
        {
          NovelDownloadDataManager.tempItems.clear();
          boolean anyChecked = false;
          boolean anyUnchecked = false;
          int clickedIndex = -1;
          for (int k = 0; k < paramParseState.children.size(); k++)
          {
            AbstractParseNode child = paramParseState.children.get(k);
            if (child != null)
            {
              if (child.name.equals(paramAbstractParseNode.name))
              {
                clickedIndex = k;
              }
              DownloadStatus status = child.status;
              if ((status != DownloadStatus.STATUS_DOWNLOADED) && (status != DownloadStatus.STATUS_CANT_NOT_CHECK))
              {
                // A chapter before the click, or a later one of another type, counts as unchecked.
                if (clickedIndex != -1)
                {
                  int childType = child.end;
                  if ((childType == 1) || (childType == 4))
                  {
                    child.status = DownloadStatus.STATUS_YES_CHECK;
                    anyChecked = true;
                    continue;
                  }
                }
                anyUnchecked = true;
              }
            }
          }
          // Example: chapters of types 1, 1, 2 and 4, all unchecked, with the second clicked. The
          // second and fourth are checked, and the first and third count as unchecked, so the
          // group is STATUS_PART_CHECK.
          paramParseState.status = anyChecked && anyUnchecked
              ? DownloadStatus.STATUS_PART_CHECK
              : anyChecked ? DownloadStatus.STATUS_YES_CHECK
              : DownloadStatus.STATUS_NO_CHECK;
          updateOverallStatus();
          refreshChapterList();
        }
      }
      refreshView();
      if ((!paramBoolean) && (NovelDownloadDataManager.tempItems.size() > 0))
      {
        NovelDownloadListActivity localActivity = this.activity;
        if (localActivity != null)
        {
          localActivity.onHalfBuyDismiss();
        }
      }
      scrollToItem(paramAbstractParseNode);
    }
  }

  /** An interval cell's check box: checks or unchecks the whole interval; fromClick gates onHalfBuyDismiss. */
  public void toggleItemCheck(ParseState group, boolean fromClick, boolean checked)
  {
    setGroupChecked(group, fromClick, checked);
  }

  /**
   * Pushes the overall state to the activity without changing any chapter.
   */
  public void refreshCheckState()
  {
    updateOverallStatus();
  }

  /** A chapter row's check box: checks every checkable chapter of the book. */
  public void checkAllChapters()
  {
    setAllStatus(DownloadStatus.STATUS_YES_CHECK, false);
  }

  /**
   * Unchecks every checkable chapter of every open group; paid chapters are queued only when
   * checking.
   */
  public void uncheckAllChapters()
  {
    setAllStatus(DownloadStatus.STATUS_NO_CHECK, false);
  }

  /** A chapter's check changed: its group's state follows. */
  public void updateCheckedItem(AbstractParseNode node)
  {
    updateParentState(node);
  }

  /**
   * Redraws all rows and the chapter indicator.
   */
  public void refresh()
  {
    refreshView();
  }

  /**
   * Paid (type-2) chapters need no half-screen purchase when the response's page mode is 1, the
   * same test setAllStatus makes before queuing them.
   */
  public boolean isVipUser()
  {
    return isSinglePage();
  }

  /**
   * position is the adapter position of the group row.
   */
  public void expandInterval(int position, ParseState group)
  {
    expandGroup(position, group);
  }

  /**
   * Removes the group's chapter rows from the list.
   */
  public void collapseInterval(int position, ParseState group)
  {
    collapseGroup(position, group);
  }

  /**
   * Derives one status from the group rows only, since chapter rows are not ParseState, and hands
   * it to the activity. Nothing happens with no activity or no rows.
   */
  public final void updateOverallStatus()
  {
    if (this.activity != null)
    {
      ArrayList<ParseContext> localItems = this.items;
      if ((localItems != null) && (localItems.size() > 0))
      {
        boolean hasPart = false;
        boolean hasChecked = false;
        boolean hasUnchecked = false;
        for (int i = 0; i < this.items.size(); i++)
        {
          ParseContext entry = this.items.get(i);
          if ((entry != null) && (entry instanceof ParseState))
          {
            DownloadStatus status = entry.status;
            if (status == DownloadStatus.STATUS_NO_CHECK)
            {
              hasUnchecked = true;
            }
            if (status == DownloadStatus.STATUS_YES_CHECK)
            {
              hasChecked = true;
            }
            if (status == DownloadStatus.STATUS_PART_CHECK)
            {
              hasPart = true;
            }
          }
        }
        DownloadStatus overall;
        // Any part-checked group, or a mix of checked and unchecked groups, gives
        // STATUS_PART_CHECK. Only unchecked gives STATUS_NO_CHECK, checked without unchecked gives
        // STATUS_YES_CHECK, and no group in any of these states gives STATUS_DOWNLOADED. Example:
        // YES_CHECK and DOWNLOADED groups give STATUS_YES_CHECK.
        if ((!hasPart) && ((!hasChecked) || (!hasUnchecked)))
        {
          if ((!hasChecked) && (hasUnchecked))
          {
            overall = DownloadStatus.STATUS_NO_CHECK;
          }
          else
          {
            overall = hasChecked ? DownloadStatus.STATUS_YES_CHECK : DownloadStatus.STATUS_DOWNLOADED;
          }
        }
        else
        {
          overall = DownloadStatus.STATUS_PART_CHECK;
        }
        this.activity.setDownloadStatus(overall);
      }
    }
  }

  /**
   * Scrolls to a chapter row and tells the activity which group it belongs to.
   */
  public final void scrollToItem(AbstractParseNode paramAbstractParseNode)
  {
    if (paramAbstractParseNode == null)
    {
      return;
    }
    ArrayList<ParseContext> localItems = this.items;
    if ((localItems != null) && (localItems.size() > 0))
    {
      int index = -1;
      // Only chapter rows are searched, so a chapter is found only while its group is expanded;
      // the first name match, ignoring case, wins.
      for (int k = 0; k < this.items.size(); k++)
      {
        ParseContext entry = this.items.get(k);
        if ((!(entry instanceof ParseState)) && (entry instanceof AbstractParseNode))
        {
          AbstractParseNode node = (AbstractParseNode) entry;
          if ((node != null) && (node.name.equalsIgnoreCase(paramAbstractParseNode.name)))
          {
            index = k;
            break;
          }
        }
      }
      // Not found (-1) or at row 0, it returns without scrolling or notifying the activity.
      if (index <= 0)
      {
        return;
      }
      RecyclerView localRecyclerView = this.recyclerView;
      if (localRecyclerView != null)
      {
        // The list scrolls to the row before the chapter, so the group row or the previous chapter
        // stays visible. Example: a chapter at row 7 scrolls to row 6.
        index--;
        localRecyclerView.scrollToPosition(index);
      }
      NovelDownloadListActivity localActivity = this.activity;
      if (localActivity != null)
      {
        // applyParseState runs even when the RecyclerView is null.
        localActivity.applyParseState(paramAbstractParseNode.parent);
      }
    }
  }

  /**
   * Recomputes one chapter's group under lock from its checkable chapters only; a group with none
   * of them checked or unchecked gets STATUS_NO_CHECK.
   */
  public final void refreshParentState(AbstractParseNode paramAbstractParseNode)
  {
    if (paramAbstractParseNode == null)
    {
      return;
    }
    ParseState parent = paramAbstractParseNode.parent;
    if (parent == null)
    {
      return;
    }
    synchronized (this.lock)
    {
      boolean hasUnchecked = false;
      boolean hasChecked = false;
      for (int k = 0; k < parent.children.size(); k++)
      {
        ParseContext child = parent.children.get(k);
        if (child != null)
        {
          DownloadStatus status = child.status;
          if ((status != DownloadStatus.STATUS_DOWNLOADED) && (status != DownloadStatus.STATUS_CANT_NOT_CHECK))
          {
            if (status == DownloadStatus.STATUS_NO_CHECK)
            {
              hasUnchecked = true;
            }
            else if (status == DownloadStatus.STATUS_YES_CHECK)
            {
              hasChecked = true;
            }
            // The loop stops once both kinds are seen, since the result is then STATUS_PART_CHECK.
            if ((hasUnchecked) && (hasChecked))
            {
              break;
            }
          }
        }
      }
      parent.status = hasChecked && hasUnchecked
          ? DownloadStatus.STATUS_PART_CHECK
          : hasChecked ? DownloadStatus.STATUS_YES_CHECK
          : DownloadStatus.STATUS_NO_CHECK;
    }
  }

  /**
   * Checks the chapters listed for the current book in itemsByBook, matching by label, then
   * scrolls to the first one checked. It needs an activity that has a book id and can download.
   */
  public void selectRelatedItems()
  {
    NovelDownloadListActivity localActivity = this.activity;
    if ((localActivity != null) && (!TextUtils.isEmpty(localActivity.getBookId())))
    {
      if (!this.activity.canDownload())
      {
        return;
      }
      String bookId = this.activity.getBookId();
      if ((NovelDownloadDataManager.itemsByBook != null) && (NovelDownloadDataManager.itemsByBook.size() > 0))
      {
        ArrayList<AbstractParseNode> relatedItems = NovelDownloadDataManager.itemsByBook.get(bookId);
        if ((relatedItems != null) && (relatedItems.size() > 0))
        {
          HashSet<String> labels = new HashSet<>();
          for (AbstractParseNode node : relatedItems)
          {
            if ((node != null) && (!TextUtils.isEmpty(node.label)))
            {
              labels.add(node.label);
            }
          }
          // Returns early when no listed chapter has a label, leaving itemsByBook untouched.
          if (labels.isEmpty())
          {
            return;
          }
          AbstractParseNode firstSelected = null;
          synchronized (this.lock)
          {
            for (int i = 0; i < this.items.size(); i++)
            {
              ParseContext entry = this.items.get(i);
              if (entry instanceof ParseState)
              {
                ParseState group = (ParseState) entry;
                DownloadStatus groupStatus = entry.status;
                if ((groupStatus != DownloadStatus.STATUS_DOWNLOADED) && (groupStatus != DownloadStatus.STATUS_CANT_NOT_CHECK))
                {
                  ArrayList<AbstractParseNode> children = group.children;
                  if ((children != null) && (children.size() > 0))
                  {
                    boolean anyChecked = false;
                    boolean allChecked = true;
                    for (int k = 0; k < group.children.size(); k++)
                    {
                      AbstractParseNode child = group.children.get(k);
                      if (child != null)
                      {
                        DownloadStatus status = child.status;
                        // Chapters without a label are skipped: they are not checked and do not
                        // stop the group's full check.
                        if ((status != DownloadStatus.STATUS_DOWNLOADED) && (status != DownloadStatus.STATUS_CANT_NOT_CHECK)
                            && (!TextUtils.isEmpty(child.label)))
                        {
                          if (labels.contains(child.label))
                          {
                            child.status = DownloadStatus.STATUS_YES_CHECK;
                            anyChecked = true;
                            if (firstSelected == null)
                            {
                              firstSelected = child;
                            }
                          }
                          else
                          {
                            allChecked = false;
                          }
                        }
                      }
                    }
                    // Example: a group with labelled checkable chapters X, Y and Z where only X
                    // and Z are listed gives STATUS_PART_CHECK; with all three listed, it gives
                    // STATUS_YES_CHECK.
                    group.status = anyChecked && allChecked
                        ? DownloadStatus.STATUS_YES_CHECK
                        : anyChecked ? DownloadStatus.STATUS_PART_CHECK
                        : DownloadStatus.STATUS_NO_CHECK;
                  }
                }
              }
            }
            updateOverallStatus();
            refreshChapterList();
          }
          refreshView();
          // firstSelected is the first match in row order; scrollToItem does nothing if it is null
          // or its group is collapsed.
          scrollToItem(firstSelected);
          // The whole map is cleared, entries for other books included, so the selection applies
          // once.
          NovelDownloadDataManager.itemsByBook.clear();
        }
      }
    }
  }

  /**
   * Returns the shared pending list itself, as the data manager hands it out.
   */
  public ArrayList<AbstractParseNode> getDownloadList()
  {
    return NovelDownloadDataManager.getPendingItems();
  }

  /**
   * True only when a response is set and its pageSize is 1.
   */
  public boolean isSinglePage()
  {
    AdResponse localAdResponse = this.adResponse;
    if (localAdResponse == null)
    {
      return false;
    }
    return localAdResponse.pageSize == 1;
  }

  @Override
  public int getItemCount()
  {
    synchronized (this.lock)
    {
      ArrayList<ParseContext> localItems = this.items;
      return localItems == null ? 0 : localItems.size();
    }
  }

  /**
   * The entry's level is the view type; the footer is level 3.
   */
  @Override
  public int getItemViewType(int paramInt)
  {
    synchronized (this.lock)
    {
      return this.items.get(paramInt).level;
    }
  }

  /**
   * Makes the same tests as selectRelatedItems before its label pass, so true means that method
   * will go on to the listed chapters.
   */
  public boolean hasRelatedItems()
  {
    NovelDownloadListActivity localActivity = this.activity;
    if ((localActivity != null) && (!TextUtils.isEmpty(localActivity.getBookId())))
    {
      if (!this.activity.canDownload())
      {
        return false;
      }
      String bookId = this.activity.getBookId();
      if ((NovelDownloadDataManager.itemsByBook != null) && (NovelDownloadDataManager.itemsByBook.size() > 0))
      {
        ArrayList<AbstractParseNode> relatedItems = NovelDownloadDataManager.itemsByBook.get(bookId);
        if ((relatedItems != null) && (relatedItems.size() > 0))
        {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * notifyDataSetChanged redraws every row; RecyclerView requires this call on the main thread.
   */
  public final void refreshView()
  {
    notifyDataSetChanged();
    NovelDownloadListActivity localActivity = this.activity;
    if (localActivity != null)
    {
      localActivity.updateChapterIndicator();
    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder paramViewHolder, int paramInt)
  {
    // The binder inside DownloadViewHolder draws the entry; a row with no binder or no entry is
    // left as it is.
    DownloadViewHolder holder = (DownloadViewHolder) paramViewHolder;
    ParseContext localParseContext = getItem(paramInt);
    BaseDownloadHolder binder = holder.item;
    if ((binder != null) && (localParseContext != null))
    {
      binder.bind(paramInt, localParseContext);
    }
  }

  /**
   * The view type passed on is the entry's level, from getItemViewType.
   */
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt)
  {
    return DownloadViewHolder.create(this.activity, this, this.inflater, paramViewGroup, paramInt);
  }

  /** The book whose chapters the list shows, as the activity hands it. */
  public String bookId;

  /** True until the activity has applied the first loaded list (it selects all then). */
  public boolean firstLoad = true;

  /**
   * Only stores the id; the other methods read the book id from the activity.
   */
  public void setBookId(String bookId)
  {
    this.bookId = bookId;
  }

  public boolean isFirstLoad()
  {
    return this.firstLoad;
  }

  /**
   * True when no group row is unchecked or partly checked (downloaded groups do not count), as
   * updateOverallStatus reads the group rows.
   */
  public boolean isAllSelected()
  {
    synchronized (this.lock)
    {
      for (ParseContext entry : this.items)
      {
        if ((entry instanceof ParseState) && ((entry.status == DownloadStatus.STATUS_NO_CHECK) || (entry.status == DownloadStatus.STATUS_PART_CHECK)))
        {
          return false;
        }
      }
    }
    // An empty list, or one whose groups are all checked, downloaded or uncheckable, gives true.
    return true;
  }
}
