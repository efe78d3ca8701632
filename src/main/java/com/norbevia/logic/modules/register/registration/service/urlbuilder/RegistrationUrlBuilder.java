/*
 * Runs a list of parameter-building commands, passing each one the string returned by the one
 * before, to produce the full registration form body. The constructor sets the default order, and
 * setCommands replaces the whole list.
 */
package com.norbevia.logic.modules.register.registration.service.urlbuilder;

import com.norbevia.common.model.registration.registration.local.RegistrationParameters;
import com.norbevia.common.util.Validation;
import com.norbevia.logic.modules.common.url.UrlBuilderCommand;

import java.util.ArrayList;
import java.util.List;

/**
 * Builder for url parameters used in registration request.
 */
public class RegistrationUrlBuilder implements UrlBuilderCommand<RegistrationParameters> {

	/**
	 * The order of this list is the order in which the fields appear in the output.
	 */
	private List<UrlBuilderCommand<RegistrationParameters>> commands = new ArrayList<UrlBuilderCommand<RegistrationParameters>>();

	/**
	 * Adds all commands to builder.
	 */
	public RegistrationUrlBuilder() {
		commands.add(new LoginInfoUrlBuilderCommand());
		commands.add(new NameUrlBuilderCommand());
		commands.add(new ContactUrlBuilderCommand());
		commands.add(new BusinessNameUrlBuilderCommand());
		commands.add(new CurrencyUrlBuilderCommand());
		commands.add(new AgreeFieldsUrlBuilderCommand());
	}

	@Override
	public String execute(String baseUri, RegistrationParameters model) {

		// A null base is treated as empty, so the first command adds no leading ampersand.
		String uri = baseUri == null ? "" : baseUri;
		// With an empty list the base string is returned unchanged.
		if (Validation.notEmpty(commands)) {
			for (UrlBuilderCommand<RegistrationParameters> command : commands) {
				// Each command receives the accumulated string and returns it extended, so a
				// command that ignored its input would drop all earlier fields.
				uri = command.execute(uri, model);
			}
		}

		return uri;
	}

	/**
	 * @param commands
	 *            the commands to set
	 */
	public void setCommands(List<UrlBuilderCommand<RegistrationParameters>> commands) {
		this.commands = commands;
	}

}
