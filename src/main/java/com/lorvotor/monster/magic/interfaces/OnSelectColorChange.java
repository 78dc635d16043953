/*
 * Lets a colour picker read the current colour and scene lists and replace both together.
 */
package com.lorvotor.monster.magic.interfaces;

import java.util.List;

/**
 * Implemented by the app: the colours and scenes that Dia_col's picker changes.
 */
public interface OnSelectColorChange {

    List<Integer> getColorValue();

    List<Integer> getSenceValue();

    void setColorChange(List<Integer> color, List<Integer> scenes);
}
