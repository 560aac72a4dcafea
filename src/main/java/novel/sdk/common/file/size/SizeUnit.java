package novel.sdk.common.file.size;

/**
 * The unit a file size is given in, smallest first (SizeFormatter scales by 1024 per step).
 */
public enum SizeUnit {
    B,
    KB,
    MB,
    GB
}
