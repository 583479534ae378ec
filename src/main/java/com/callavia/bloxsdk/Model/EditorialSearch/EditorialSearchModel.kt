/*
 * An empty class with no properties, methods or constructor parameters.
 */
package com.callavia.bloxsdk.Model.EditorialSearch

class EditorialSearchModel
