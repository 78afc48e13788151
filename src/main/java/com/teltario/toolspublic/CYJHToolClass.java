/*
 * Adds no members, so outer-SDK code reaches the inner SDK's tool methods through this name.
 */
package com.teltario.toolspublic;

public class CYJHToolClass extends com.fenrinex.toolspublic.CYJHToolClass {
}
