package core.android.app.logic.shortlist.data;

/**
 * How a hotel's place on the shortlist changed.
 */
public enum ShortlistChange {
}
