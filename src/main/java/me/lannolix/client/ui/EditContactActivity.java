package me.lannolix.client.ui;

import javax.inject.Inject;

import me.lannolix.client.cache.Cache;

/**
 * Edits a contact's details. Not written yet beyond what the app's graph needs to compile (its
 * injected field): the screen comes with [A6].
 */
public abstract class EditContactActivity extends BaseActivity {

    @Inject
    Cache cache;
}
