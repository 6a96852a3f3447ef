package app.ui7;

import androidx.compose.ui.platform.WindowRecomposerFactory;

public final class EmptyWindowRecomposerFactory implements WindowRecomposerFactory {}
