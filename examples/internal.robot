*** Settings ***
Documentation     Sets the source, currency and timeout, then adds a currency record and maps a code to it.
Library           RefdataInternalKeywords    INTERNAL    USD    60s

*** Test Cases ***
Add A Currency Record With A Code
    Refdata Set Keyword Source    INTERNAL
    Refdata Set Keyword Currency    EUR
    Refdata Set Keyword Timeout    5s
    ${id}=    Refdata Add Maintenance Record Using Record Type    CURRENCY    Id    XAU    Desc    Gold
    Should Be Equal    ${id}    XAU
    Refdata Add Code Mapping For Currency    XAU    1    GOLD
