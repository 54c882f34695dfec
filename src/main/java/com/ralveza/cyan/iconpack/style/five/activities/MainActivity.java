package com.ralveza.cyan.iconpack.style.five.activities;

import o.O2;

/**
 * The main screen that the splash and the onboarding lead to.
 */
public class MainActivity extends O2 {
}
