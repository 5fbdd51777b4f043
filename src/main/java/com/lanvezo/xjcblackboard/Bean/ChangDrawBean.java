/*
 * An empty event type that the tests post on EventBus to make the grid reload its rows.
 */
package com.lanvezo.xjcblackboard.Bean;

public class ChangDrawBean {
}
