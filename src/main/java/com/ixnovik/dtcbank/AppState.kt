package com.ixnovik.dtcbank

/** Top-level screen that ComposableSingletonsMainActivity shows. */
enum class AppState { SPLASH, LOGIN, HOME }
