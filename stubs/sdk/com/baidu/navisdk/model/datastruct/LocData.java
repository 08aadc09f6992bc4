/*
 * Stand-in for the Baidu navigation SDK in this build: a location sample given to
 * IBNavigatorListener.notifyLoacteData. The stand-in navigator sends none.
 */
package com.baidu.navisdk.model.datastruct;

public class LocData {
}
