package app.data;

/**
 * The status carried by every Resource, set once in its constructor.
 */
public enum Status {
    SUCCESS,
    ERROR,
    LOADING
}
