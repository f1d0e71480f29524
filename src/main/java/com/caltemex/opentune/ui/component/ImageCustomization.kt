package com.caltemex.opentune.ui.component

/**
 * How the shared lyrics image looks. The customization controls replace it with a copy on each
 * change; the defaults lie inside the ranges of their sliders.
 */
data class ImageCustomization(
    val fontStyle: FontStyle = FontStyle.REGULAR,
    val textAlignment: TextAlignment = TextAlignment.CENTER,
    val textShadowEnabled: Boolean = false,
    val logoPosition: LogoPosition = LogoPosition.BOTTOM_LEFT,
    val logoSize: LogoSize = LogoSize.MEDIUM,
    val backgroundStyle: BackgroundStyle = BackgroundStyle.SOLID,
    val cornerRadius: Float = 16f,
    val patternOpacity: Float = 0.05f,
    val borderEnabled: Boolean = false,
    val borderWidth: Float = 2f,
)

enum class FontStyle { REGULAR, BOLD, EXTRA_BOLD }

enum class TextAlignment { LEFT, CENTER, RIGHT }

enum class LogoPosition { BOTTOM_LEFT, BOTTOM_RIGHT }

enum class LogoSize { SMALL, MEDIUM, LARGE }

enum class BackgroundStyle { SOLID, GRADIENT, PATTERN }
