package com.eg.zenlatro.aiagent.ccui.controller

/**
 * Marker type with no members; implementations declare no required behaviour.
 */
interface CCUIControllerConfig
