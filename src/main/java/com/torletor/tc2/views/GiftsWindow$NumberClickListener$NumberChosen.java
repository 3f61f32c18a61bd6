/*
 * Applies a count picked in the gift number chooser as GiftsWindow's selected count and recomputes
 * the total from the selected gift's coin value.
 */
package com.torletor.tc2.views;

class GiftsWindow$NumberClickListener$NumberChosen implements GiftNumChooseWindow.OnNumberChosenListener {
    GiftsWindow$NumberClickListener$NumberChosen(final GiftsWindow$NumberClickListener owner) {
    }

    @Override
    public void onNumberChosen(int index, int number) {
        GiftsWindow.selectedNumber = number;
        GiftsWindow.numberText.setText(number + "");
        // With no gift selected (index -1) the list lookup throws; the exception is caught and
        // printed and the old total stays shown.
        try {
            GiftsWindow.totalCoinText.setText((GiftsWindow.selectedNumber * Integer.valueOf(GiftsWindow.giftList.get(GiftsWindow.selectedIndex).getCoin())) + "");

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
