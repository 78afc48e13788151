/*
 * Empty model with no fields, passed to the plug-in's init call.
 */
package org.talvedor.sdk.base.model;

public class InitModel {
}
