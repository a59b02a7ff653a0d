package com.alvonia.insight.results.appusage;

/**
 * One app of an InstalledAppsResult.
 */
public class InstalledApp {
}
