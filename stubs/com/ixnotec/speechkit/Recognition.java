// Stand-in for the Ixnotec SpeechKit recognition result (com.ixnotec.speechkit.Recognition), a
// device and server speech service that no registry serves: the text the server recognized.
package com.ixnotec.speechkit;

public class Recognition {

    private final String text;

    Recognition(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
