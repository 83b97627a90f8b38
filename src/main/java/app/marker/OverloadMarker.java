package app.marker;

/** Tells apart constructors that would otherwise take the same parameters. */
public final class OverloadMarker {
}
