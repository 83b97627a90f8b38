package app.model;

/** The data of an ad request. */
public class RequestData {
}
