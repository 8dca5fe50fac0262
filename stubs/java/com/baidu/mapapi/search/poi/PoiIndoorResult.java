/*
 * Stand-in for the Baidu Map SDK search module (served by no registry here; the vendor AAR needs native libraries).
 * PoiIndoorResult: answer of an indoor search (never asked for by the app, so it holds nothing).
 */
package com.baidu.mapapi.search.poi;

public class PoiIndoorResult {
}
