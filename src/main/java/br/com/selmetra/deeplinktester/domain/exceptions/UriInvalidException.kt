/*
 * Exception with a fixed message stating the URI is invalid.
 */
package br.com.selmetra.deeplinktester.domain.exceptions

class UriInvalidException : Exception("URI Inválido")
