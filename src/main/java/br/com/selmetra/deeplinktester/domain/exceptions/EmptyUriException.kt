/*
 * Exception with a fixed message asking for a URI to be typed.
 */
package br.com.selmetra.deeplinktester.domain.exceptions

class EmptyUriException : Exception("Digite a URI")
