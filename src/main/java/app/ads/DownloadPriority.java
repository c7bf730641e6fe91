package app.ads;

/** Priority of a download: a higher one leaves the queue first. */
public enum DownloadPriority {
    LOW, NORMAL, HIGH
}
