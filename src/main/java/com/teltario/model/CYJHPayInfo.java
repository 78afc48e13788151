/*
 * Outer-package subtype of the inner pay info, adding nothing of its own.
 */
package com.teltario.model;

public class CYJHPayInfo extends com.fenrinex.model.CYJHPayInfo {
}
