/*
 * Abstract fragment that adds nothing to BaseFragment and only passes on its loading-dialog
 * helpers.
 */
package com.solnevik.schedule.base

abstract class TemplateFragment : BaseFragment()
