/*
 * Runs a list of POS URL builder commands in order, feeding each one's output into the next,
 * starting from the base URI (null becomes ""). By default the list holds POSUrlBuilderCommand
 * then LocaleUrlBuilderCommand, giving "pos=...&locale=...". setCommands replaces the list; a list
 * rejected by Validation.notEmpty returns the base unchanged.
 */
package com.norbevia.logic.modules.locale.urlbuilder;

import com.norbevia.common.model.common.locale.POS;
import com.norbevia.common.util.Validation;
import com.norbevia.logic.modules.common.url.UrlBuilderCommand;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds parameters for calling pos change service.
 * 
 */
public class ChangePOSUrlBuilder implements UrlBuilderCommand<POS> {

    private List<UrlBuilderCommand<POS>> commands = new ArrayList<UrlBuilderCommand<POS>>();

    public ChangePOSUrlBuilder() {
        commands.add(new POSUrlBuilderCommand());
        commands.add(new LocaleUrlBuilderCommand());
    }

    @Override
    public String execute(String baseUri, POS model) {
        String uri;
        
        if (baseUri == null) {
            uri = "";
        } else {
            uri = baseUri;
        }
        
        if (Validation.notEmpty(commands)) {
            for (UrlBuilderCommand<POS> command : commands) {
                uri = command.execute(uri, model);
            }
        }
        
        return uri;
    }
    
    public void setCommands(List<UrlBuilderCommand<POS>> commands) {
        this.commands = commands;
    }

}
