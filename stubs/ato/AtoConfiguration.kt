// Stand-in for the account-takeover (ATO) protection SDK's configuration (the site it protects).
package ato

data class AtoConfiguration(val siteId: Int?)
