/*
 * Scope annotation, kept at runtime, for bindings cached once per activity-level component.
 */
package me.lannolix.client.dagger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityScope {
}
