package novel.download.status;

/**
 * The check state of a chapter (or a group of chapters) on the download list: downloaded ones and
 * those that cannot be chosen are never checked; a group is partly checked when only some of its
 * chapters are.
 */
public enum DownloadStatus {
    STATUS_NO_CHECK,
    STATUS_YES_CHECK,
    STATUS_PART_CHECK,
    STATUS_DOWNLOADED,
    STATUS_CANT_NOT_CHECK
}
