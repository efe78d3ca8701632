package app.concurrent.named

// Characters replaced with underscores when building a name
internal val separatorRegex = "[ :.,]".toRegex()
