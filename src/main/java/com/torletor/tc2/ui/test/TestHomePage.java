package com.torletor.tc2.ui.test;

/**
 * MainActivity makes one of these as it is created and keeps none; it holds nothing.
 */
public class TestHomePage {
}
