/*
 * Stand-in for the Baidu navigation SDK in this build: a sensor sample given to
 * IBNavigatorListener.notifySensorData. The stand-in navigator sends none.
 */
package com.baidu.navisdk.model.datastruct;

public class SensorData {
}
