package org.melsatia;

/** The message ResultCallback.onSuccess hands on; no file reads a member of it. */
public class ResultMessage {
}
