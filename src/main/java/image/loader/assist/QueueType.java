package image.loader.assist;

/** The order the image loader's pool takes queued loads in: first in first out, or last in. */
public enum QueueType {
    FIFO,
    LIFO
}
